/*
 * Fills a CdsAvaliacaoElegibilidade entity from a submitted FichaAvaliacaoElegibilidadeForm,
 * copying plain values directly and turning codes and ids into entities through the injected
 * lookup services and the DAO. The single convert method reads the header's lotações, then the
 * transport metadata, then the form body, then its nested citizen form, and finally the nested
 * address form. The entity is mutated in place and nothing is returned. Some optional fields are
 * explicitly set to null when absent, while others are only written when present, so those keep
 * any value the passed entity already held.
 */
package br.gov.bradebex.esus.cds.services.impl.utils;

import br.gov.braretro.common.utils.SymmetricEncryptionUtils;
import br.gov.bradebex.esus.Cid10Service;
import br.gov.bradebex.esus.LocalidadeService;
import br.gov.bradebex.esus.TipoLogradouroService;
import br.gov.bradebex.esus.UFService;
import br.gov.bradebex.esus.cds.common.api.datatype.modules.avaliacaoelegibilidade.FichaAvaliacaoElegibilidadeCidadaoForm;
import br.gov.bradebex.esus.cds.common.api.datatype.modules.avaliacaoelegibilidade.FichaAvaliacaoElegibilidadeForm;
import br.gov.bradebex.esus.cds.common.api.datatype.modules.common.UnicaLotacaoHeaderForm;
import br.gov.bradebex.esus.cds.common.api.datatype.modules.common.VariasLotacoesHeaderForm;
import br.gov.bradebex.esus.cds.services.api.CdsProfissionalService;
import br.gov.bradebex.esus.dto.transport.DataTransportFicha;
import br.gov.bradebex.esus.endereco.EnderecoForm;
import br.gov.bradebex.esus.endereco.TipoLogradouroSelectDto;
import br.gov.bradebex.esus.endereco.UfDto;
import br.gov.bradebex.esus.model.atencaodomiciliar.TipoElegivel;
import br.gov.bradebex.esus.model.atencaodomiciliar.TipoMotivoInegibilidade;
import br.gov.bradebex.esus.model.cds.CdsProfissional;
import br.gov.bradebex.esus.model.cds.CdsTurno;
import br.gov.bradebex.esus.model.cds.atenddomiciliar.CdsSituacaoPresente;
import br.gov.bradebex.esus.model.cds.avaliacaoelegibilidade.CdsAvaliacaoElegibilidade;
import br.gov.bradebex.esus.model.res.SexoEntity;
import br.gov.bradebex.esus.user.services.cdsenum.CdsEnum2EntityServiceImpl;
import br.ufsc.bridge.pec.data.DAO;
import br.ufsc.bridge.pec.model.ad.AtencaoDomiciliarModalidade;
import br.ufsc.bridge.pec.model.ad.AtencaoDomiciliarOrigem;
import br.ufsc.bridge.pec.model.ad.CdsTipoCuidador;
import br.ufsc.bridge.pec.model.cidadao.JustificativaNaoPossuiCpf;
import br.ufsc.bridge.pec.model.common.Etnia;
import br.ufsc.bridge.pec.model.common.Nacionalidade;
import br.ufsc.bridge.pec.model.common.RacaCor;
import br.ufsc.bridge.pec.model.endereco.Pais;
import br.ufsc.bridge.pec.model.enums.JustificativaNaoPossuiCpfDbEnum;

import com.performer.util.NumberUtils;
import com.performer.util.StringUtils;
import com.obdelix.seriet10.common.business.exceptions.T10Exception;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean so the lookup services can be supplied through the constructor.
 */
@Component
public class AvaliacaoElegibilidadeForm2EntityConverter {
	
	/**
	 * Turns plain ids into entity references for the professional, modality, justification,
	 * ethnicity and country associations.
	 */
	private final DAO dao;
	
	private final UFService ufService;
	
	private final Cid10Service cid10Service;
	
	private final CdsProfissionalService profService;
	
	private final LocalidadeService localidadeService;
	
	private final TipoLogradouroService tipoLogradouroService;
	
	private final CdsEnum2EntityServiceImpl cdsEnum2EntityService;

	/**
	 * Copies every section of the form into the given entity, saving the header professionals
	 * first so their ids can be referenced. The header, both lotação forms, the data transport,
	 * the citizen form, the address form and the caregiver CPF/CNS are dereferenced without null
	 * checks, so all of them must be present in the form. Exceptions from the services propagate
	 * as T10Exception.
	 */
	public void convert(CdsAvaliacaoElegibilidade cdsAvaliacaoElegibilidade, 
			FichaAvaliacaoElegibilidadeForm form) throws T10Exception {
		
		VariasLotacoesHeaderForm headerForm = form.getHeaderForm();
		UnicaLotacaoHeaderForm lotacaoFormPrincipal = headerForm.getLotacaoFormPrincipal();
		UnicaLotacaoHeaderForm lotacaoFormCompartilhado = headerForm.getLotacaoFormAtendimentoCompartilhado();
		// The registration date is the attendance date from the main lotação, not the current
		// time.
		cdsAvaliacaoElegibilidade.setDataCadastro(lotacaoFormPrincipal.getDataAtendimento());
		
		// Salva o profissional principal
		Long profissionalId = profService.saveProfissional(lotacaoFormPrincipal);
		// saveProfissional runs before the reference is built, because the reference needs the id
		// it returns.
		cdsAvaliacaoElegibilidade.setProfissionalPrincipal(dao.getReference(CdsProfissional.class, profissionalId));
		
		// Salva o profissional do atendimento compartilhado
		boolean hasCpfCns = lotacaoFormCompartilhado.getCpfCns() != null 
				&& StringUtils.isNotBlank(lotacaoFormCompartilhado.getCpfCns().getCns());
		
		// Only a non-blank CNS triggers the shared professional. For example, a CNS of "  " counts
		// as blank, so the else branch clears the association, whatever the CPF holds.
		if(hasCpfCns){
			Long profissionalAtendimentoCompartilhadoId = profService.saveProfissional(lotacaoFormCompartilhado);
			
			// If the save yields no id, the association is left as it was on the entity rather
			// than cleared.
			if(profissionalAtendimentoCompartilhadoId != null){
				cdsAvaliacaoElegibilidade.setProfissionalAtendimentoCompartilhado(dao.getReference(CdsProfissional.class, profissionalAtendimentoCompartilhadoId));
			}
		}else{
			cdsAvaliacaoElegibilidade.setProfissionalAtendimentoCompartilhado(null);
		}
		
		String codigoIbgeMunicipio = lotacaoFormPrincipal.getCodigoIbgeMunicipio();
		// When the IBGE code is blank, the origin locality keeps its previous value.
		if(StringUtils.isNotBlank(codigoIbgeMunicipio)){
			cdsAvaliacaoElegibilidade.setLocalidadeOrigemFicha(localidadeService.localidadeByIbge(codigoIbgeMunicipio));
		}
		
		DataTransportFicha dataTransport = form.getDataTransport();
		cdsAvaliacaoElegibilidade.setUuid(dataTransport.getUuid());
		cdsAvaliacaoElegibilidade.setStFicha(dataTransport.getStatusFicha());
		cdsAvaliacaoElegibilidade.setTipoCdsOrigem(NumberUtils.castToLong(dataTransport.getTpCdsOrigem()));
		cdsAvaliacaoElegibilidade.setVersaoFicha(dataTransport.getVersaoFicha());
		// The modality is required, since getAtencaoDomiciliarModalidade() is dereferenced without
		// a check.
		cdsAvaliacaoElegibilidade.setAtencaoDomiciliarModalidade(dao.getReference(AtencaoDomiciliarModalidade.class, form.getAtencaoDomiciliarModalidade().getId()));
		cdsAvaliacaoElegibilidade.setAtencaoDomiciliarProcedencia(cdsEnum2EntityService.getEntityFromEnumOrNull(AtencaoDomiciliarOrigem.class, form.getAtencaoDomiciliarOrigemDbEnum()));
		
		FichaAvaliacaoElegibilidadeCidadaoForm avaliacaoelegibilidadeCidadaoForm = form.getAvaliacaoelegibilidadeCidadaoForm();
		// The nationality comes from the nested citizen form, while most enum-backed fields below
		// come from the outer form.
		cdsAvaliacaoElegibilidade.setNacionalidade(cdsEnum2EntityService.getEntityFromEnumOrNull(Nacionalidade.class, avaliacaoelegibilidadeCidadaoForm.getNacionalidadeCidadao()));
		
		// Cid10 Principal
		if(form.getCidPrincipal() != null){
			// The three CID slots are filled independently. A null slot leaves the entity's
			// existing CID untouched rather than clearing it.
			cdsAvaliacaoElegibilidade.setCid10Principal(cid10Service.getCidByCodigo(form.getCidPrincipal().getCodigoCid()));
		}
		
		// Cid10 Segundo
		if(form.getCidSegundo() != null){
			cdsAvaliacaoElegibilidade.setCid10Segundo(cid10Service.getCidByCodigo(form.getCidSegundo().getCodigoCid()));
		}
		
		// Cid10 terceiro
		if(form.getCidTerceiro() != null){
			cdsAvaliacaoElegibilidade.setCid10Terceiro(cid10Service.getCidByCodigo(form.getCidTerceiro().getCodigoCid()));
		}
		
		String cnsCidadao = form.getCns();
		
		// Encryption only happens for a non-blank CNS, so null or blank values are stored exactly
		// as received.
		if(StringUtils.isNotBlank(cnsCidadao)){
			cnsCidadao = SymmetricEncryptionUtils.getInstance().encrypt(cnsCidadao);
		}
		cdsAvaliacaoElegibilidade.setCnsCidadao(cnsCidadao);
		cdsAvaliacaoElegibilidade.setCpfCidadao(form.getCpf());
		cdsAvaliacaoElegibilidade.setStNaoPossuiCpf(form.getNaoPossuiCpf());
		
		// Justificativa se não possui CPF.
		JustificativaNaoPossuiCpfDbEnum justificativaNaoPossuiCpfDbEnum = form.getJustificativaNaoPossuiCpf();
		// The justification is mapped through the enum's id. A null enum clears the association.
		JustificativaNaoPossuiCpf justificativaNaoPossuiCpf = justificativaNaoPossuiCpfDbEnum != null ? 
				dao.getReference(JustificativaNaoPossuiCpf.class, justificativaNaoPossuiCpfDbEnum.getId()) 
				: null;
		cdsAvaliacaoElegibilidade.setJustificativaNaoPossuiCpf(justificativaNaoPossuiCpf);
		
		cdsAvaliacaoElegibilidade.setDataNascimento(form.getDataNascimento());
		cdsAvaliacaoElegibilidade.setNisPisPasep(avaliacaoelegibilidadeCidadaoForm.getNisPisPasep());
		cdsAvaliacaoElegibilidade.setNomeCidadao(avaliacaoelegibilidadeCidadaoForm.getNomeCompleto());
		cdsAvaliacaoElegibilidade.setNomeMaeCidadao(avaliacaoelegibilidadeCidadaoForm.getNomeMae());
		cdsAvaliacaoElegibilidade.setNomePai(avaliacaoelegibilidadeCidadaoForm.getNomePaiCidadao());
		cdsAvaliacaoElegibilidade.setNomeSocial(avaliacaoelegibilidadeCidadaoForm.getNomeSocial());
		cdsAvaliacaoElegibilidade.setTelefoneReferencia(avaliacaoelegibilidadeCidadaoForm.getTelefoneReferencia());
		cdsAvaliacaoElegibilidade.setTelefoneResidencia(avaliacaoelegibilidadeCidadaoForm.getTelefoneResidencial());
		cdsAvaliacaoElegibilidade.setDesconheceMae(avaliacaoelegibilidadeCidadaoForm.getDesconheceNomeMae());
		cdsAvaliacaoElegibilidade.setDesconheceNomePai(avaliacaoelegibilidadeCidadaoForm.getDesconheceNomePai());
		cdsAvaliacaoElegibilidade.setEmail(avaliacaoelegibilidadeCidadaoForm.getEmail());
		
		cdsAvaliacaoElegibilidade.setCdsTurno(cdsEnum2EntityService.getEntityFromEnumOrNull(CdsTurno.class, form.getTurno()));
		cdsAvaliacaoElegibilidade.setRacacor(cdsEnum2EntityService.getEntityFromEnumOrNull(RacaCor.class, avaliacaoelegibilidadeCidadaoForm.getRacaCor()));
		
		// Ethnicity and country are looked up by id only when their DTOs are present, and are
		// otherwise explicitly cleared.
		if(avaliacaoelegibilidadeCidadaoForm.getEtnia() != null){
			cdsAvaliacaoElegibilidade.setEtnia(dao.getReference(Etnia.class, avaliacaoelegibilidadeCidadaoForm.getEtnia().getEtniaId()));
		}else{
			cdsAvaliacaoElegibilidade.setEtnia(null);
		}
		
		if(avaliacaoelegibilidadeCidadaoForm.getPaisSelectDto() != null){
			cdsAvaliacaoElegibilidade.setPais(dao.getReference(Pais.class, avaliacaoelegibilidadeCidadaoForm.getPaisSelectDto().getCoPais()));
		}else{
			cdsAvaliacaoElegibilidade.setPais(null);
		}
		
		cdsAvaliacaoElegibilidade.setDataNaturalizacao(avaliacaoelegibilidadeCidadaoForm.getDtNaturalizacao());
		cdsAvaliacaoElegibilidade.setPortariaNaturalizacao(avaliacaoelegibilidadeCidadaoForm.getPortariaNaturalizacao());
		cdsAvaliacaoElegibilidade.setDataEntradaBrasil(avaliacaoelegibilidadeCidadaoForm.getDtEntradaBrasil());
		cdsAvaliacaoElegibilidade.setCdsCuidador(cdsEnum2EntityService.getEntityFromEnumOrNull(CdsTipoCuidador.class, avaliacaoelegibilidadeCidadaoForm.getCuidador()));
		// getCpfCnsCuidador() must be non-null here, because both its CNS and CPF are read without
		// a check.
		cdsAvaliacaoElegibilidade.setCnsCuidador(avaliacaoelegibilidadeCidadaoForm.getCpfCnsCuidador().getCns());
		cdsAvaliacaoElegibilidade.setCpfCuidador(avaliacaoelegibilidadeCidadaoForm.getCpfCnsCuidador().getCpf());
		cdsAvaliacaoElegibilidade.setSexo(cdsEnum2EntityService.getEntityFromEnumOrNull(SexoEntity.class, form.getSexo()));
		cdsAvaliacaoElegibilidade.setTipoElegivel(cdsEnum2EntityService.getEntityFromEnumOrNull(TipoElegivel.class, form.getTipoElegivelDbEnum()));
		// Multi-valued reasons are converted as a list, while the situations present on the next
		// line are converted as a set. Both conversions go through the enum-to-entity service.
		cdsAvaliacaoElegibilidade.setTipoMotivoInegibilidades(cdsEnum2EntityService.getEntityListOrEmpty(TipoMotivoInegibilidade.class, form.getTipoMotivoInegibilidadeDbEnums()));
		
		cdsAvaliacaoElegibilidade.setSituacoesPresentes(cdsEnum2EntityService.getEntitySetOrEmpty(CdsSituacaoPresente.class, form.getSituacaoesPresentes()));
					
		// The birth municipality is resolved through its IBGE code, the same lookup used for the
		// form's origin locality.
		if(avaliacaoelegibilidadeCidadaoForm.getMunicipioNascimento() != null){
			cdsAvaliacaoElegibilidade.setLocalidadeNascimentoCidadao(localidadeService.localidadeByIbge(avaliacaoelegibilidadeCidadaoForm.getMunicipioNascimento().getCodigoIBGE()));
		}else{
			cdsAvaliacaoElegibilidade.setLocalidadeNascimentoCidadao(null);
		}
		
		EnderecoForm cdsEnderecoForm = avaliacaoelegibilidadeCidadaoForm.getEnderecoForm();
		
		// The state is resolved by its DNE number, not by an id or abbreviation.
		UfDto ufDto = cdsEnderecoForm.getUfDto();
		if(ufDto != null){
			cdsAvaliacaoElegibilidade.setUf(ufService.ufByDne(ufDto.getNumeroDne()));
		}else{
			cdsAvaliacaoElegibilidade.setUf(null);
		}
		
		if(cdsEnderecoForm.getMunicipio() != null){
			cdsAvaliacaoElegibilidade.setLocalidadeCidadao(localidadeService.localidadeByIbge(cdsEnderecoForm.getMunicipio().getCodigoIBGE()));
		}else{
			cdsAvaliacaoElegibilidade.setLocalidadeCidadao(null);
		}
		
		TipoLogradouroSelectDto tipoLogradouroSelectDto = cdsEnderecoForm.getTipoLogradouroSelectDto();
		
		// There are three cases here. If the DTO is missing, the type is cleared. If the DTO is
		// present with a non-blank DNE number, the type is looked up. If the DTO is present but
		// its DNE number is blank, the previous type is kept.
		if(tipoLogradouroSelectDto != null){			
			String numeroDne = tipoLogradouroSelectDto.getNumeroDne();
			
			if(StringUtils.isNotBlank(numeroDne)){
				cdsAvaliacaoElegibilidade.setTipoLogradouro(tipoLogradouroService.tipoLogradouroByDne(numeroDne));				
			}
		}else{			
			cdsAvaliacaoElegibilidade.setTipoLogradouro(null);
		}
		
		// The remaining address fields are copied verbatim with no lookup or normalisation, and
		// the neighbourhood is taken as free text from getBairroString.
		cdsAvaliacaoElegibilidade.setNomeLogradouro(cdsEnderecoForm.getLogradouro());
		cdsAvaliacaoElegibilidade.setNumeroResidencia(cdsEnderecoForm.getNumero());
		cdsAvaliacaoElegibilidade.setComplemento(cdsEnderecoForm.getComplemento());
		cdsAvaliacaoElegibilidade.setPontoReferencia(cdsEnderecoForm.getPontoDeReferencia());
		cdsAvaliacaoElegibilidade.setBairro(cdsEnderecoForm.getBairroString());
		cdsAvaliacaoElegibilidade.setCep(cdsEnderecoForm.getCep());
		cdsAvaliacaoElegibilidade.setStSemNumero(cdsEnderecoForm.getSemNumero());
	}
	
	/**
	 * This is the only constructor, so Spring uses it for injection. All seven collaborators are
	 * stored in final fields for use by convert.
	 */
	public AvaliacaoElegibilidadeForm2EntityConverter(DAO dao, UFService ufService, 
			Cid10Service cid10Service, CdsProfissionalService profService, 
			LocalidadeService localidadeService, TipoLogradouroService tipoLogradouroService, 
			CdsEnum2EntityServiceImpl cdsEnum2EntityService) {
		
		super();
		this.dao = dao;
		this.ufService = ufService;
		this.cid10Service = cid10Service;
		this.profService = profService;
		this.localidadeService = localidadeService;
		this.tipoLogradouroService = tipoLogradouroService;
		this.cdsEnum2EntityService = cdsEnum2EntityService;		
	}
}
