/*
 * JPA entity that records a citizen's link to a unit and team (cnes and ine). It also stores which
 * individual registration the link uses, the exit flags for death or leaving the territory, and
 * who registered it. The registrant can come through CdsProfissional or through AtorPapel. Both
 * are optional lazy references, and nothing here requires exactly one of them.
 */
package br.gov.bradebex.esus.model.cds.cidadao;

import br.gov.bradebex.esus.model.cds.CdsProfissional;
import br.ufsc.bridge.pec.model.cidadao.Cidadao;
import br.ufsc.bridge.pec.model.papel.AtorPapel;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import lombok.Getter;
import lombok.Setter;

/**
 * The health unit and team a citizen is linked to.
 */
@Getter
@Setter
@Entity
public class CidadaoVinculacaoEquipe {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	@ManyToOne(fetch = FetchType.LAZY)
	private Cidadao cidadao;

	private String cnes;
	private String ine;
	private String uuidCadastroIndividual;
	private Boolean utilizarCadastroIndividual;
	private Boolean statusSaidaCadastroObito;
	private Boolean statusSaidaCadastroTerritorio;
	private Date dataAtualizacaoCadastro;
	private String versaoFicha;

	@ManyToOne(fetch = FetchType.LAZY)
	private CdsProfissional profissionalCadastranteCds;

	@ManyToOne(fetch = FetchType.LAZY)
	private AtorPapel atorPapelCadastrantePec;

	private Boolean stEnvio;
	private String uuid;
	/**
	 * Declared as Integer here, while the forms in this document store their origin type as Long.
	 */
	private Integer tpCdsOrigem;
}
