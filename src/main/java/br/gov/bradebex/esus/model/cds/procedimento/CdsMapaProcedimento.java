/*
 * JPA entity for a procedures map, holding header data, totals of collective procedures, and the
 * attended citizens it owns. Each CdsAtendProcedimento links back through cdsMapaProcedimento, the
 * owning side of the relation. With cascade ALL and orphan removal, saving or deleting the map
 * saves or deletes those citizens.
 */
package br.gov.bradebex.esus.model.cds.procedimento;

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
 * Ficha de procedimentos: the map (header and the totals of the collective procedures) and its
 * atendimentos.
 */
@Entity
@Getter
@Setter
public class CdsMapaProcedimento {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private String uuid;

	private Long tpCdsOrigem;

	@ManyToOne(fetch = FetchType.LAZY)
	private CdsProfissional profissional;

	private Date dtMapa;

	@ManyToOne(fetch = FetchType.LAZY)
	private Localidade localidadeOrigem;

	/**
	 * The totals are nullable Integers, so a count that was never set stays null rather than zero.
	 */
	private Integer numTotalAfericaoPa;

	private Integer numTotalAfericaoTemperat;

	private Integer numTotalColetaMaterial;

	private Integer numTotalCurativoSimples;

	private Integer numTotalGlicemia;

	private Integer numTotalMedicaoAltura;

	private Integer numTotalMedicaoPeso;

	/**
	 * Loaded in id order, which is the order the rows were inserted. Removing an entry deletes its
	 * row.
	 */
	@OneToMany(mappedBy = "cdsMapaProcedimento", cascade = CascadeType.ALL, orphanRemoval = true)
	@OrderBy("id")
	private List<CdsAtendProcedimento> cdsAtendProcedimentos = new ArrayList<>();
}
