/*
 * Persists the header of a home-care ficha and owns its attendance rows through a list that
 * cascades every operation to them. Each row holds the reference back to this header, so a row
 * added to the list must also have its cdsMapaAtendDomiciliar field set before saving, or its
 * foreign key stays empty.
 */
package br.gov.bradebex.esus.model.cds.atenddomiciliar;

import br.gov.bradebex.esus.model.cds.CdsProfissional;
import br.ufsc.bridge.pec.model.endereco.Localidade;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;

import lombok.Getter;
import lombok.Setter;

/**
 * Ficha de atendimento domiciliar: the map (header) and its atendimentos.
 */
@Entity
@Getter
@Setter
public class CdsMapaAtendDomiciliar {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private String uuid;

	private Long tpCdsOrigem;

	@ManyToOne(fetch = FetchType.LAZY)
	private CdsProfissional cdsProfissionalPrincipal;

	private Date dtMapa;

	@ManyToOne(fetch = FetchType.LAZY)
	private Localidade localidadeOrigem;

	/**
	 * Loaded sorted by id. Because of orphanRemoval, a row taken out of this list is deleted on
	 * flush.
	 */
	@OneToMany(mappedBy = "cdsMapaAtendDomiciliar", cascade = CascadeType.ALL, orphanRemoval = true)
	@OrderBy("id")
	private List<CdsAtendimentoDomiciliar> cdsAtendimentosDomiciliares = new ArrayList<>();
}
